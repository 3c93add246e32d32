@file:JvmName("PlanInputs")

package prilatia.net.optixapp.dataModels

import android.content.Context
import com.apollographql.apollo3.api.Optional
import prilatia.net.optixapp.type.AccountInput
import prilatia.net.optixapp.type.PlanSignupInput

/**
 * The sign-up input for a plan template: the chosen start (now when none was chosen), the chosen
 * end (none when the plan has none) and, when one was picked, the paying account and the user who
 * uses the plan. A template's start and end are 0 until chosen (MemberPlan(PlanTemplateFragment)).
 */
fun createPlanInput(memberPlan: MemberPlan, context: Context): PlanSignupInput {
    // An end of 0, or none, means the plan has no end. no_end is then true and end_timestamp is
    // left absent.
    val end = memberPlan.end_timestamp?.takeIf { it > 0 }
    // Empty account or user ids are left absent rather than sent as empty strings. A start of 0 or
    // less becomes the current time in seconds.
    return PlanSignupInput(
        payer_account = if (memberPlan.selectedAccountId.isEmpty()) Optional.Absent
        else Optional.Present(AccountInput(account_id = Optional.Present(memberPlan.selectedAccountId))),
        access_usage_user_id = if (memberPlan.selectedUserId.isEmpty()) Optional.Absent else Optional.Present(memberPlan.selectedUserId),
        plan_template_id = memberPlan.plan_template_id,
        start_timestamp = memberPlan.start_timestamp.takeIf { it > 0 } ?: (System.currentTimeMillis() / 1000).toInt(),
        end_timestamp = Optional.presentIfNotNull(end),
        no_end = Optional.Present(end == null)
    )
}
