package com.data.yjh.entity

/**
 * Holds one wallet setting, which stays 0.0 until it is set.
 */
class WalletConfigEntity {
    /**
     * The withdrawal fee in percent.
     */
    var withdrawRatio: Double = 0.0
}
