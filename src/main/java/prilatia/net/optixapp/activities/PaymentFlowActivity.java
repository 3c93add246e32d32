package prilatia.net.optixapp.activities;

import java.util.ArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import prilatia.net.optixapp.features.plans.plans.AccountListBottomFragment;
import prilatia.net.optixapp.utilities.Events;
import prilatia.net.optixapp.utilities.rx.RxBus;

/**
 * Base of the screens where a payment can turn out to need an allowance or plan first: when the
 * account list for that arrives (PlanAccountListService), the user picks an account in a bottom
 * sheet. selectedId and selectedType name what was being paid for.
 */
public class PaymentFlowActivity extends GenericActivity {

    /**
     * Static, so every screen of this type shares them and they outlive the screen but not the
     * process. "" means nothing set.
     */
    public static String selectedId = "";
    public static String selectedType = "";

    /**
     * Runs when the account sheet is closed without a pick.
     */
    public Function0<Unit> onCancelFunction = () -> Unit.INSTANCE;

    private Disposable accountListSubscription;

    public static void setSelectedId(String id) {
        selectedId = id;
    }

    public static void setSelectedType(String type) {
        selectedType = type;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribed only while resumed: an account list sent while another screen is in front is
        // not shown here. onPause disposes it, so only one subscription is live.
        accountListSubscription = RxBus.instance().observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event instanceof Events.AccountListEvent) {
                        showAccountList((Events.AccountListEvent) event);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (accountListSubscription != null) accountListSubscription.dispose();
    }

    private void showAccountList(Events.AccountListEvent event) {
        // Unanimated, so loadingScreenAnimationCompleted does not run before the sheet opens.
        hideLoadingScreen(false);
        // Passes are offered only when a sale is being paid for.
        boolean showPasses = "SALE".equals(selectedType);
        AccountListBottomFragment.newInstance(new ArrayList<>(event.accountList), showPasses, getOriginalClassName())
                .show(getSupportFragmentManager(), "account_list");
    }
}
