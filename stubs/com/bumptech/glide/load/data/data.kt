// Stand-in for shortened library names that only library-ported lines use.
package com.bumptech.glide.load.data

import android.content.res.AssetManager

interface e_2

class j_2(assets: AssetManager, assetPath: String, kind: Int) : e_2
