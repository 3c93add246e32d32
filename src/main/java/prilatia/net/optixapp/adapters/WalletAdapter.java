/*
 * Builds the rows of a selection list offering usable allowances and, when the payment feature is
 * on, member or team invoices to add a charge to. updatePlanList sorts the given allowances into
 * usable ones and invoice candidates, turns them into a flat list of PlanSelectionCellInfo rows
 * with section headers, and calls notifyDataSetChanged. getView then inflates or reuses one layout
 * per row type and fills in titles, usage lines and prices. The selected plan is shared state:
 * setSelectedPlan or updatePlanList change it, and each bound row recomputes its radio check from
 * it. The list is empty until updatePlanList has run.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Allowance;
import prilatia.net.optixapp.dataModels.UnitType;
import prilatia.net.optixapp.features.Features;
import prilatia.net.optixapp.utilities.AppUtil;

public class WalletAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Plan whose row shows a checked radio button; when null, no row is checked.
     */
    private Allowance selectedPlan;
    /**
     * Rows in display order, read by position in getCount, getItem and isEnabled; updatePlanList
     * swaps in a new list instead of clearing this one.
     */
    private ArrayList<PlanSelectionCellInfo> cellInfoList = new ArrayList<>();
    /**
     * Prefix passed to formatCurrency for prices; updatePlanList takes it from the organization
     * and falls back to the empty string when that is null.
     */
    private String currencySymbol = "";
    /**
     * Row types stored in PlanSelectionCellInfo.type; getView picks a layout and a binding branch
     * from them, and reuses a recycled view only when it was inflated for the same type.
     */
    public final static int SECTION = 0;
    public final static int ALLOWANCE_CELL = 1;
    public final static int ALLOWANCE_WITH_OVERAGE_CELL = 2;
    public final static int MEMBER_INVOICE_CELL = 3;
    public final static int MEMBER_INVOICE_WITH_DISCOUNT_CELL = 4;
    public final static int TEAM_INVOICE_CELL = 5;
    public final static int TEAM_INVOICE_WITH_DISCOUNT_CELL = 6;
    public final static int TEXT_CELL = 7;
    /**
     * Team count from updatePlanList: 0 gives the plain member titles, 1 gives generic team
     * titles, and any other value names the team in team titles and uses the personal wording in
     * member titles.
     */
    private int teamSize = 0;

    /**
     * Refilled by every updatePlanList call.
     */
    public Allowance memberInvoice = null;
    /**
     * Team invoice candidates from the last updatePlanList call, in input order; the field is
     * final, so it is cleared and refilled rather than replaced.
     */
    public final ArrayList<Allowance> teamInvoices = new ArrayList<>();

    /**
     * One list row: its type constant, its content (a String title for SECTION and TEXT_CELL rows,
     * the Allowance for every other type) and whether the row can be clicked.
     */
    public static class PlanSelectionCellInfo {
        public final boolean selectable;
        public final int type;
        public final Object content;
        /**
         * Decides whether allowance, invoice and text rows show their bottom padding; it is false
         * unless set after construction.
         */
        boolean isLastRowInSection;

        public PlanSelectionCellInfo(int type, Object content, boolean selectable) {
            this.type = type;
            this.content = content;
            this.selectable = selectable;
        }
    }

    /**
     * Cached views of one inflated row, kept as the view's tag; fields that the row's layout lacks
     * stay null, so subSubtitleTextView is non-null only for ALLOWANCE_WITH_OVERAGE_CELL views.
     */
    static class PlanSelectionViewHolder {
        int type;
        RadioButton radioButton;
        TextView titleTextView;
        TextView subtitleTextView;
        TextView subSubtitleTextView;
        ViewGroup bottomPadding;
        View sectionGridline;
        /**
         * Result of the selection check for allowance rows, copied onto the radio button at the
         * end of binding.
         */
        boolean isSelected;
    }

    /**
     * No rows exist yet, so getCount returns 0 until updatePlanList builds the list.
     */
    public WalletAdapter(Context context, Allowance selectedPlan) {
        mContext = context;
        this.selectedPlan = selectedPlan;
    }

    /**
     * An allowance with no consumption (consume null or 0) that is not unlimited is an invoice
     * candidate: type Member becomes memberInvoice, with a later one replacing an earlier one;
     * type Team goes to teamInvoices; any other type stays usable. All remaining allowances are
     * usable. Each candidate needs a non-null type for the equals checks.
     */
    public void updatePlanList(ArrayList<Allowance> allowances, Allowance selectedItem, int teamSize) {
        this.selectedPlan = selectedItem;
        this.teamSize = teamSize;
        // Reads the shared organization, so it must be loaded before this call.
        currencySymbol = APIVenueService.organization.getCurrency_symbol();
        if (currencySymbol == null) {
            currencySymbol = "";
        }
        // Results of the previous call are dropped here, so invoices missing from the new input do
        // not linger.
        cellInfoList = new ArrayList<>();
        memberInvoice = null;
        teamInvoices.clear();
        ArrayList<Allowance> usableAllowances = new ArrayList<>();
        for (Allowance a : allowances) {
            if ((a.getConsume() == null || a.getConsume() == 0) && !a.isUnlimited()) {
                if (a.getType().equals("Member")) {
                    memberInvoice = a;
                } else if (a.getType().equals("Team")) {
                    teamInvoices.add(a);
                } else {
                    usableAllowances.add(a);
                }
            } else {
                usableAllowances.add(a);
            }
        }

        // With nothing usable, a single non-clickable message row stands in for the whole
        // allowance section.
        if (usableAllowances.size() == 0) {
            PlanSelectionCellInfo header = new WalletAdapter.PlanSelectionCellInfo(TEXT_CELL, mContext.getString(R.string.walletSelection_no_allowance_available), false);
            cellInfoList.add(header);

        } else {
            PlanSelectionCellInfo header = new PlanSelectionCellInfo(SECTION, mContext.getString(R.string.walletSelection_allowance_header), false);
            cellInfoList.add(header);



        for (Allowance usableInvoice : usableAllowances) {

                WalletAdapter.PlanSelectionCellInfo cellInfo;
                // Overage needs both consume and subtotal before discount to be non-null and
                // nonzero: consume 2 with subtotal 15 gets the two-subtitle layout, while consume
                // 2 with subtotal 0 or null gets the plain one.
                if (usableInvoice.getConsume() != null && usableInvoice.getSubtotalBeforeDiscount() != null && (usableInvoice.getConsume() != 0 && usableInvoice.getSubtotalBeforeDiscount() != 0)) {
                    cellInfo = new WalletAdapter.PlanSelectionCellInfo(ALLOWANCE_WITH_OVERAGE_CELL, usableInvoice, true);
                } else {
                    cellInfo = new WalletAdapter.PlanSelectionCellInfo(ALLOWANCE_CELL, usableInvoice, true);
                }

                cellInfoList.add(cellInfo);
            }
        }


        // Invoice rows are added only with the payment feature; without it, memberInvoice and
        // teamInvoices are still filled but no rows show them.
        if (Features.with(mContext).hasFeature("feature.payment")) {
            //        if so, and there are some personal invoices, present them as options
            if (memberInvoice != null || teamInvoices.size() > 0) {
                //            all usable allowances should come first
                if (usableAllowances.size() > 0) {
                    // The Invoice header is skipped when no allowance was usable, so the invoice
                    // rows then follow the no-allowance message directly.
                    PlanSelectionCellInfo cellInfo = new PlanSelectionCellInfo(SECTION, "Invoice", false);
                    cellInfoList.add(cellInfo);
                }
                if (memberInvoice != null) {
                    // The discounted layout is used only when discount and total are both nonzero;
                    // a discount on a zero total falls back to the row with no subtitle.
                    if (memberInvoice.getDiscount() != 0 && memberInvoice.getTotal() != 0) {
                        PlanSelectionCellInfo cellInfo = new PlanSelectionCellInfo(MEMBER_INVOICE_WITH_DISCOUNT_CELL, memberInvoice, true);
                        cellInfoList.add(cellInfo);
                    } else {
                        PlanSelectionCellInfo cellInfo = new PlanSelectionCellInfo(MEMBER_INVOICE_CELL, memberInvoice, true);
                        cellInfoList.add(cellInfo);
                    }
                }
                for (Allowance a : teamInvoices) {
                    if (a.getDiscount() != 0 && a.getTotal() != 0) {
                        PlanSelectionCellInfo cellInfo = new PlanSelectionCellInfo(TEAM_INVOICE_WITH_DISCOUNT_CELL, a, true);
                        cellInfoList.add(cellInfo);
                    } else {
                        PlanSelectionCellInfo cellInfo = new PlanSelectionCellInfo(TEAM_INVOICE_CELL, a, true);
                        cellInfoList.add(cellInfo);
                    }
                }
            }

        }
        // Makes the list query getCount again and rebind every row.
        notifyDataSetChanged();
    }

    /**
     * Moves the check mark without rebuilding the rows; each row recomputes its radio state from
     * the new plan when rebound.
     */
    public void setSelectedPlan(Allowance selectedPlan) {
        this.selectedPlan = selectedPlan;
        notifyDataSetChanged();
    }

    public int getCount() {
        return cellInfoList.size();
    }

    public WalletAdapter.PlanSelectionCellInfo getItem(int position) {
        return cellInfoList.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Section headers and the message row are created non-selectable, so the list does not treat
     * them as clickable.
     */
    @Override
    public boolean isEnabled(int position) {
        return cellInfoList.get(position).selectable;
    }

    /**
     * The adapter does not override getViewTypeCount, so the list may pass in a recycled view that
     * was inflated for another type. The type check on the tag discards such a view, because its
     * holder would lack the views the new type needs.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PlanSelectionCellInfo itemObject = getItem(position);
        WalletAdapter.PlanSelectionViewHolder holder = null;
        if (convertView != null) {
            holder = (WalletAdapter.PlanSelectionViewHolder) convertView.getTag();
            if (holder.type != itemObject.type)
                convertView = null;
        }
        if (convertView == null) {
            holder = new WalletAdapter.PlanSelectionViewHolder();
            holder.type = itemObject.type;
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (itemObject.type == SECTION) {
                convertView = inflater.inflate(R.layout.list_section_dense_w_title, null);
                holder.sectionGridline = (View) convertView.findViewById(R.id.sectionTopBorder);
                holder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
            } else if (itemObject.type == ALLOWANCE_CELL || itemObject.type == MEMBER_INVOICE_WITH_DISCOUNT_CELL || itemObject.type == TEAM_INVOICE_WITH_DISCOUNT_CELL) {
                convertView = inflater.inflate(R.layout.list_item_w_radio_title_subtitle, null);
                holder.subtitleTextView = (TextView) convertView.findViewById(R.id.subtitleTextView);
                holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
                holder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                holder.bottomPadding = (ViewGroup) convertView.findViewById(R.id.sectionBottomPadding);
            } else if (itemObject.type == ALLOWANCE_WITH_OVERAGE_CELL) {
                convertView = inflater.inflate(R.layout.list_item_w_radio_title_subtitle_subtitle, null);
                holder.subtitleTextView = (TextView) convertView.findViewById(R.id.subtitleTextView);
                holder.subSubtitleTextView = (TextView) convertView.findViewById(R.id.subSubtitleTextView);
                // The second subtitle, which binding fills with the overuse price, gets its own
                // text color.
                holder.subSubtitleTextView.setTextColor(mContext.getColor(R.color.light_salmon));
                holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
                holder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                holder.bottomPadding = (ViewGroup) convertView.findViewById(R.id.sectionBottomPadding);
            } else if (itemObject.type == MEMBER_INVOICE_CELL || itemObject.type == TEAM_INVOICE_CELL) {
                convertView = inflater.inflate(R.layout.list_item_w_radio_title, null);
                holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
                holder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                holder.bottomPadding = (ViewGroup) convertView.findViewById(R.id.sectionBottomPadding);
            } else {
                convertView = inflater.inflate(R.layout.list_item_w_radio_title, null);
                holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
                holder.radioButton.setVisibility(View.INVISIBLE);
                holder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                holder.bottomPadding = (ViewGroup) convertView.findViewById(R.id.sectionBottomPadding);
            }
            convertView.setTag(holder);
        }

        if (itemObject.type == SECTION) {
            // The first row gets no top border; headers further down show one above them.
            holder.sectionGridline.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.titleTextView.setText((String) itemObject.content);
        } else if (itemObject.type == ALLOWANCE_CELL || itemObject.type == ALLOWANCE_WITH_OVERAGE_CELL) {

            final Allowance content = (Allowance) itemObject.content;

            // Any type other than Member is treated as a team allowance.
            if (content.getType().equals("Member")) {
                if (teamSize == 0) {
                    holder.titleTextView.setText(mContext.getString(R.string.planSelection_wallet_use_allowance));
                } else {
                    holder.titleTextView.setText(mContext.getString(R.string.planSelection_wallet_use_personal_allowance));
                }
            } else { //Team
                if (teamSize == 1) {
                    holder.titleTextView.setText(mContext.getString(R.string.planSelection_wallet_use_team_allowance));
                } else {
                    holder.titleTextView.setText(String.format(mContext.getString(R.string.planSelection_wallet_use_team_name_allowance), content.getName()));
                }
            }
            // An allowance row is checked only if the id, total, discount, subtotal before
            // discount and unlimited flag all match the selected plan, so entries of one allowance
            // with different pricing are not checked together. Both subtotals must be non-null,
            // because doubleValue is called on each once the earlier checks pass.
            holder.isSelected = (selectedPlan != null && content.getAllowanceId().equals(selectedPlan.getAllowanceId()) && (content.getTotal() == selectedPlan.getTotal()) && (content.getDiscount() == selectedPlan.getDiscount()) && (content.getSubtotalBeforeDiscount().doubleValue() == selectedPlan.getSubtotalBeforeDiscount().doubleValue()) && (content.isUnlimited() == selectedPlan.isUnlimited()));

            // Cleared first because a recycled holder may still hold another row's text, and the
            // price logic below reads the subtitle to decide where to write.
            holder.subtitleTextView.setText("");
            if (holder.subSubtitleTextView != null) {
                holder.subSubtitleTextView.setText("");
            }
            if (content.isUnlimited()) {
                holder.subtitleTextView.setText("Unlimited");
            } else if (content.getUnitType() != null && content.getConsume() != null) {
                // What is left after consumption, e.g. available 10 with consume 3 gives 7.
                double remaining = (content.getAvailable() - content.getConsume());
                if (content.getUnitType() == UnitType.HOURS) {
                    // Hours are turned into minutes for durationLongString: available 3 with
                    // consume 1 gives 180 and 120 minutes.
                    String totalString = AppUtil.durationLongString(mContext, (int) content.getAvailable() * 60);
                    String usedAfterString = AppUtil.durationLongString(mContext, (int) ((content.getAvailable() - content.getConsume()) * 60));
                    holder.subtitleTextView.setText(String.format(mContext.getString(R.string.planSelection_wallet_subtitle_usage), totalString, usedAfterString));

                } else if (content.getUnitType() == UnitType.CURRENCY) {
                    // The figures read with the unit symbol when one is set. Otherwise each figure
                    // takes a singular or plural unit name: available 1 with remaining 0 gives the
                    // singular for the total and the plural for what is left. getUnitSymbol must
                    // not return null.
                    String totalString = AppUtil.removeAllTrailingZeros(Double.toString(content.getAvailable()));
                    String usedAfterString = AppUtil.removeAllTrailingZeros(Double.toString(remaining));
                    if (content.getUnitSymbol().equals("")) {
                        String totalUnitString = content.getUnit();
                        if (content.getAvailable() != 1) {
                            totalUnitString = content.getUnitPlural();
                        }
                        String afterUnitSting = content.getUnit();
                        if (remaining != 1) {
                            afterUnitSting = content.getUnitPlural();
                        }
                        holder.subtitleTextView.setText(String.format(mContext.getString(R.string.planSelection_wallet_subtitle_usage_w_unit), totalString, totalUnitString, usedAfterString, afterUnitSting));
                    } else {
                        holder.subtitleTextView.setText(String.format(mContext.getString(R.string.planSelection_wallet_subtitle_usage_w_symbol), content.getUnitSymbol(), totalString, usedAfterString));
                    }

                } else if (content.getUnitType() == UnitType.USES) {
                    // The words come from string resources rather than from the allowance's own
                    // unit names, and only an exact value of 1 takes the singular.
                    String totalString = AppUtil.removeAllTrailingZeros(Double.toString(content.getAvailable()));
                    String usedAfterString = AppUtil.removeAllTrailingZeros(Double.toString(remaining));
                    String totalUnitString = mContext.getString(R.string.unit_uses);
                    String afterUnitString = mContext.getString(R.string.unit_uses);
                    if (content.getAvailable() == 1) {
                        totalUnitString = mContext.getString(R.string.unit_use);
                    }
                    if (remaining == 1) {
                        afterUnitString = mContext.getString(R.string.unit_use);
                    }
                    holder.subtitleTextView.setText(String.format(mContext.getString(R.string.planSelection_wallet_subtitle_usage_w_unit), totalString, totalUnitString, usedAfterString, afterUnitString));

                } else { //custom
                    // Any other unit type is formatted exactly as currency is.
                    String totalString = AppUtil.removeAllTrailingZeros(Double.toString(content.getAvailable()));
                    String usedAfterString = AppUtil.removeAllTrailingZeros(Double.toString(remaining));
                    if (content.getUnitSymbol().equals("")) {
                        String totalUnitString = content.getUnit();
                        if (content.getAvailable() != 1) {
                            totalUnitString = content.getUnitPlural();
                        }
                        String afterUnitSting = content.getUnit();
                        if (remaining != 1) {
                            afterUnitSting = content.getUnitPlural();
                        }
                        holder.subtitleTextView.setText(String.format(mContext.getString(R.string.planSelection_wallet_subtitle_usage_w_unit), totalString, totalUnitString, usedAfterString, afterUnitSting));
                    } else {
                        holder.subtitleTextView.setText(String.format(mContext.getString(R.string.planSelection_wallet_subtitle_usage_w_symbol), content.getUnitSymbol(), totalString, usedAfterString));
                    }

                }
            }

            // Price text appears only for a nonzero subtotal before discount. With a discount it
            // is always shown; without one it appears only as an overuse line under existing usage
            // text, so a row with no usage text and no discount shows no price.
            if (content.getSubtotalBeforeDiscount() != null && content.getSubtotalBeforeDiscount() != 0) {

                // The total is narrowed to float and formatted with the organization's currency
                // symbol.
                String totalString = AppUtil.formatCurrency(currencySymbol, (float) content.getTotal());
                if (content.getDiscount() != 0) {
                    // An empty subtitle means no usage line was written, so the discounted price
                    // goes on the main subtitle; otherwise it goes on the second line, or after a
                    // newline when the layout has no second line.
                    if (holder.subtitleTextView.getText().equals("")) {
                        String subtotalString = String.format("%s after %s%% discount", totalString, AppUtil.removeAllTrailingZeros("" + content.getDiscount()));
                        holder.subtitleTextView.setText(subtotalString);
                    } else {

                        String subTotalString = String.format("%s overuse after %s%% discount", totalString, AppUtil.removeAllTrailingZeros("" + content.getDiscount()));
                        holder.subtitleTextView.setText(holder.subtitleTextView.getText());
                        if (holder.subSubtitleTextView != null)
                            holder.subSubtitleTextView.setText(subTotalString);
                        else
                            holder.subtitleTextView.setText(holder.subtitleTextView.getText() + "\n" + subTotalString);
                    }
                } else {
                    // Without a discount the price appears only as an overuse line, placed the
                    // same way as the discounted one: in the second subtitle if the layout has
                    // one, else after a newline.
                    if (!holder.subtitleTextView.getText().equals("")) {
                        String totalString2 = String.format("%s overuse", totalString);
                        if (holder.subSubtitleTextView != null)
                            holder.subSubtitleTextView.setText(totalString2);
                        else
                            holder.subtitleTextView.setText(holder.subtitleTextView.getText() + "\n" + totalString2);
                    }
                }
            }
            holder.radioButton.setChecked(holder.isSelected);
            holder.bottomPadding.setVisibility(itemObject.isLastRowInSection ? View.VISIBLE : View.GONE);
        } else if (itemObject.type == MEMBER_INVOICE_CELL || itemObject.type == MEMBER_INVOICE_WITH_DISCOUNT_CELL) {
            final Allowance content = (Allowance) itemObject.content;
            // Invoice titles follow the same teamSize rule as allowance titles.
            if (teamSize == 0) {
                holder.titleTextView.setText(mContext.getString(R.string.planSelection_add_to_invoice));
            } else {
                holder.titleTextView.setText(mContext.getString(R.string.planSelection_add_to_personal_invoice));
            }
            // Only the discounted type has a subtitle view; the plain invoice layout holds just
            // the radio button and the title.
            if (itemObject.type == MEMBER_INVOICE_WITH_DISCOUNT_CELL) {
                String totalString = AppUtil.formatCurrency(currencySymbol, (float) content.getTotal());
                String subtotalString = String.format("%s after %s%% discount", totalString, AppUtil.removeAllTrailingZeros("" + content.getDiscount()));
                holder.subtitleTextView.setText(subtotalString);
            }
            // checked when the selected plan is this account's invoice (no consumption on either side)
            holder.radioButton.setChecked(selectedPlan != null && java.util.Objects.equals(selectedPlan.getAccountId(), memberInvoice.getAccountId()) && ((selectedPlan.getConsume() != null && memberInvoice.getConsume() != null && selectedPlan.getConsume() == 0 && memberInvoice.getConsume() == 0) || (selectedPlan.getConsume() == null && memberInvoice.getConsume() == null)));
            holder.bottomPadding.setVisibility(itemObject.isLastRowInSection ? View.VISIBLE : View.GONE);
        } else if (itemObject.type == TEAM_INVOICE_CELL || itemObject.type == TEAM_INVOICE_WITH_DISCOUNT_CELL) {
            final Allowance content = (Allowance) itemObject.content;
            if (teamSize == 1) {
                holder.titleTextView.setText(mContext.getString(R.string.planSelection_add_to_team_invoice));
            } else {
                // For any team count other than one, the title is formatted with this invoice's
                // user name.
                holder.titleTextView.setText(mContext.getString(R.string.planSelection_add_to_team_name_invoice, content.getUserName()));
            }
            if (itemObject.type == TEAM_INVOICE_WITH_DISCOUNT_CELL) {
                String totalString = AppUtil.formatCurrency(currencySymbol, (float) content.getTotal());
                String subtotalString = String.format("%s after %s%% discount", totalString, AppUtil.removeAllTrailingZeros("" + content.getDiscount()));
                holder.subtitleTextView.setText(subtotalString);
            }
            // Same rule as the member invoice, but tested against this row's own allowance, since
            // there can be several team invoices.
            holder.radioButton.setChecked(selectedPlan != null && java.util.Objects.equals(selectedPlan.getAccountId(), content.getAccountId()) && ((selectedPlan.getConsume() != null && content.getConsume() != null && selectedPlan.getConsume() == 0 && content.getConsume() == 0) || (selectedPlan.getConsume() == null && content.getConsume() == null)));
            holder.bottomPadding.setVisibility(itemObject.isLastRowInSection ? View.VISIBLE : View.GONE);
        } else {
            // TEXT_CELL rows show their message string as the title.
            holder.titleTextView.setText((String) itemObject.content);
            holder.bottomPadding.setVisibility(itemObject.isLastRowInSection ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }
}
