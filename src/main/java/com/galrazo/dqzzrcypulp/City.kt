/*
 * Region subclass whose areaList nests further City entries; null until assigned.
 */
package com.galrazo.dqzzrcypulp

class City : Region() {

    var areaList: List<City>? = null
}
