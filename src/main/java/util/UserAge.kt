package util

/**
 * The user's age for the ad privacy flags. The app never asks for it, so an adult is assumed;
 * initAds reads it on each call.
 */
var userAge: Int = 18
