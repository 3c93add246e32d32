/*
 * Describes a wallet by id, WalletType, name and optional image, with a list of accesses that each
 * wrap an AccountAvailableWalletAccessFragment.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.WalletType

public data class AccountWalletFragment(
  public val wallet_id: String,
  public val type: WalletType,
  public val name: String,
  public val image: String?,
  public val accesses: List<Access>
) : Fragment.Data {
  public data class Access(
    public val __typename: String,
    public val accountAvailableWalletAccessFragment: AccountAvailableWalletAccessFragment
  )
}
