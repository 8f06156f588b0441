/*
 * Mirrors the wallet response as nested classes. Only the credit count is non-null, so readers
 * must null-check the subscription, its centre and each promotion text.
 */
package com.zalnerix.common.entities.api.wallet

/** The member's credits and subscription, with the centre's current promotion. */
data class WalletData(
    val memberInfo: WalletMemberInfo,
    val subscription: WalletSubscription?
)

data class WalletMemberInfo(val amountCredits: Int)

data class WalletSubscription(
    val subscriptionMember: String?,
    val subscriptionCenter: WalletSubscriptionCenter?
)

data class WalletSubscriptionCenter(
    val titlePromotion: String?,
    val subtitlePromotion: String?
)
