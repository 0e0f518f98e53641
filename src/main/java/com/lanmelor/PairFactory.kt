/*
 * Function object pairing its two arguments in order, as given.
 */
package com.lanmelor

object PairFactory : (Any?, Any?) -> Pair<Any?, Any?> {
  override fun invoke(view: Any?, origType: Any?): Pair<Any?, Any?> {
    return view to origType
  }
}
