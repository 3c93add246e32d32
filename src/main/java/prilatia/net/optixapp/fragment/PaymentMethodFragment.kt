package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * A stored payment method. type is "card" or "bank_account"; only the fields of that kind are
 * set.
 */
public data class PaymentMethodFragment(
  public val id: String,
  public val type: String,
  public val bank_account_type: String?,
  public val bank_account_display_digits: String?,
  public val card_last_four_digits: String?,
  public val card_exp_month: Int?,
  public val card_exp_year: Int?,
  public val card_brand: String?,
  public val card_funding: String?,
  public val card_country: String?
) : Fragment.Data
