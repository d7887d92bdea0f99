package r1

typealias ActionResult = navigation.ActionResult
