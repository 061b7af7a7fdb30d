package com.nicovvus.hlmiaacbhqs

// getOdSettings 的返回，暂无字段被读取
class OdSettings
