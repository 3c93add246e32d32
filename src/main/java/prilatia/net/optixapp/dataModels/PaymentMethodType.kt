package prilatia.net.optixapp.dataModels

import androidx.annotation.DrawableRes
import prilatia.net.optixapp.R

/**
 * The kind of a stored payment method, with the picture shown for it.
 */
enum class PaymentMethodType(@DrawableRes val imageResourceId: Int) {
    /**
     * UNKNOWN and GENERIC_CARD share the generic card picture.
     */
    UNKNOWN(R.drawable.payment_card_generic),
    GENERIC_CARD(R.drawable.payment_card_generic),
    GENERIC_BANK(R.drawable.payment_bank_generic),
    VISA(R.drawable.payment_card_visa),
    MASTERCARD(R.drawable.payment_card_mastercard),
    AMERICAN_EXPRESS(R.drawable.payment_card_amex),
    DISCOVER(R.drawable.payment_card_discover),
    JCB(R.drawable.payment_card_jcb),
    DINERS_CLUB(R.drawable.payment_card_diners);

    companion object {
        /**
         * Reads a card brand as the servers write it ("visa", "master", "American Express") or an
         * enum name; anything else is UNKNOWN.
         */
        fun safeValueOf(name: String?): PaymentMethodType {
            // Runs of non-letters become one underscore, and underscores at either end are
            // dropped. So "American Express" gives AMERICAN_EXPRESS and " master-card " gives
            // MASTER_CARD.
            val key = name?.trim()?.uppercase()?.replace(Regex("[^A-Z]+"), "_")?.trim('_') ?: return UNKNOWN
            // Exact enum names are matched before the aliases below.
            values().firstOrNull { it.name == key }?.let { return it }
            return when (key) {
                "MASTER", "MC", "MASTER_CARD" -> MASTERCARD
                "AMEX" -> AMERICAN_EXPRESS
                "DINERS", "DINERSCLUB", "DINERS_CLUB_INTERNATIONAL" -> DINERS_CLUB
                "CARD" -> GENERIC_CARD
                "BANK", "BANK_ACCOUNT" -> GENERIC_BANK
                else -> UNKNOWN
            }
        }
    }
}
