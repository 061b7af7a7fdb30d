/*
 * Mutable order that carries a weight, two provinces and a courier name to every pricing strategy.
 */
package com.torneria.obalvcbi

class ShippingOrder() {
    /**
     * With these defaults, name is empty, so calculate throws until name is set. Weight 0 pays
     * only the first-weight price.
     */
    var weight =0.0
    var fromProvince = ""
    var toProvince = ""
    var name = ""
}
