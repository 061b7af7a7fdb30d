/*
 * Region subclass holding an optional cityList of City entries, null until assigned.
 */
package com.galrazo.dqzzrcypulp

class Province : Region() {

    var cityList: List<City>? = null

}
