#!/usr/bin/env bash
set -euo pipefail; BASE=$1 APP_PKG=$2 EXTRA=${3:-}; T=$BASE/target EX=$T/aars/exploded GEN=$T/generated-sources/aapt
rm -rf "$EX" "$GEN"; mkdir -p "$EX" "$GEN" "$T/classes" "$T/test-classes"
explode() { for aar in "$T/aars/$1"/*.aar; do [ -e "$aar" ] || continue; d="$EX/$1/$(basename "$aar" .aar)"
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x META-INF/MANIFEST.MF || true; fi; done; done; }
explode main "$T/classes"; explode test "$T/test-classes"   # keep META-INF/*.kotlin_module (top-level fns!)
LIB_RES=(); PKGS=()
for d in "$EX"/main/*/; do if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then LIB_RES+=("${d%/}/res"); fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi; done
ALL_PKGS=$(printf '%s\n' "${PKGS[@]}" $(tr ':' '\n' <<<"$EXTRA") | { grep -vx "$APP_PKG" || true; } | sort -u | paste -sd: -)
M=$BASE/src/main/AndroidManifest.xml A=$BASE/src/main/assets R=$BASE/src/main/res
FW=/usr/share/android-framework-res/framework-res.apk; rm -rf "$T/app-res"; cp -r "$R" "$T/app-res"; R=$T/app-res
sed -i '/<public[^>]*type="attr"/d' "$R/values/public.xml"   # aapt1 can't pin attr (see Verdict)
S=(); for r in $(python3 "$BASE/tools/aar-res-filter.py" "$FW" 29 "$T/aar-res" "${LIB_RES[@]}"); do S+=(-S "$r"); done
aapt package -f -m --auto-add-overlay -M "$M" -S "$R" "${S[@]}" -A "$A" -I "$FW" \
     -J "$GEN" --extra-packages "$ALL_PKGS" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"; printf '%s\n' "android_merged_manifest=$M" \
 "android_resource_apk=$T/resources.ap_" "android_merged_assets=$A" "android_custom_package=$APP_PKG" \
 > "$T/test-classes/com/android/tools/test_config.properties"
