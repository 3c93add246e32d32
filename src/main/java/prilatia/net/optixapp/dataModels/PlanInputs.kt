@file:JvmName("PlanInputs")

package prilatia.net.optixapp.dataModels

import android.content.Context
import com.apollographql.apollo3.api.Optional
import prilatia.net.optixapp.type.AccountInput
import prilatia.net.optixapp.type.PlanSignupInput

/**
 * The sign-up input for a plan template: the chosen start (and end) and, when one was picked, the
 * paying account and the user who uses the plan.
 */
fun createPlanInput(memberPlan: MemberPlan, context: Context): PlanSignupInput =
    PlanSignupInput(
        payer_account = if (memberPlan.selectedAccountId.isEmpty()) Optional.Absent
        else Optional.Present(AccountInput(account_id = Optional.Present(memberPlan.selectedAccountId))),
        access_usage_user_id = if (memberPlan.selectedUserId.isEmpty()) Optional.Absent else Optional.Present(memberPlan.selectedUserId),
        plan_template_id = memberPlan.plan_template_id,
        start_timestamp = memberPlan.start_timestamp,
        end_timestamp = memberPlan.end_timestamp?.let { Optional.Present(it) } ?: Optional.Absent,
        no_end = Optional.Present(memberPlan.end_timestamp == null)
    )
