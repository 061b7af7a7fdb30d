/*
 * Serializable holder of an integer res plus title and info strings, all required by its single
 * constructor.
 */
package com.galrazo.dqzzrcypulp

import java.io.Serializable

// function工具类
class FunctionItem : Serializable {
    var res: Int
    var title: String
    var info: String

    constructor(res: Int, title: String, info: String) {
        this.res = res
        this.title = title
        this.info = info
    }
}
