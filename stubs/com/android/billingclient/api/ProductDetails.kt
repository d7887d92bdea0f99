// Stand-in for Google Play Billing (com.android.billingclient:billing). The real library is
// available, but it talks to the Play Store billing service, which does not exist here; this plain
// stand-in keeps only the members the app calls and answers from StandInStore.
package com.android.billingclient.api

class ProductDetails(val productId: String, val productType: String)

class QueryProductDetailsResult(val productDetailsList: List<ProductDetails>)
