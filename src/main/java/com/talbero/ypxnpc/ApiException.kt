package com.talbero.ypxnpc

/**
 * Runtime exception carrying a backend error code and a reassignable message.
 */
class ApiException(code: Int, message: String): RuntimeException() {

    var code = code
    /**
     * Overridden as var so the message can be reassigned later.
     */
    override var message = message

}
