/*
 * Row kinds for invitee lists: selectable contacts plus separators, headers and a no-result row.
 */
package prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts

enum class ContactItemType {
    PHONE_CONTACTS,
    PRILATIA_CONTACTS,
    EMAIL,
    EMAIL_SEPARATOR,
    PHONE_SEPARATOR,
    NO_RESULT,
    SUGGESTION_CONTACTS,
    SUGGESTION_HEADER
}
