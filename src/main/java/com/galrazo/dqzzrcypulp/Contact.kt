package com.galrazo.dqzzrcypulp

// 联系人信息
class Contact(
    var picture: String,
    var name: String,
    var phoneNumber: String
)
