/*
 * Shows release notes as a vertical list of icon, title and subtitle rows inside the
 * fragment_multiple_release_notes layout, with a button that closes the host activity.
 * onCreateView inflates the layout and adds one row per addReleaseNoteItem call, currently a
 * single daily check-ins note. instance() builds the fragment with an empty arguments bundle.
 */
package prilatia.net.optixapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import prilatia.net.optixapp.R;

public class MultipleReleaseNotesFragment extends GenericFragment {

	
	/**
	 * Public no-argument constructor kept so the framework can recreate the fragment.
	 */
	public MultipleReleaseNotesFragment(){}
	
	public static MultipleReleaseNotesFragment instance() {
		// static factory for this class.
		// Fragments must keep an empty constructor, so any
		// input parameters are passed through the arguments bundle.
		Bundle args = new Bundle();
		MultipleReleaseNotesFragment fragment = new MultipleReleaseNotesFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    	View view = inflater.inflate(R.layout.fragment_multiple_release_notes, container, false);
    	
    	// Rows are appended to this container in call order, so another note needs one more
    	// addReleaseNoteItem call here.
    	final LinearLayout itemsLayout = view.findViewById(R.id.release_notes_item_layout);
        addReleaseNoteItem(inflater, itemsLayout, R.drawable.ic_large_checkin, "Daily check-ins",
        		"If you have a plan with daily access, check into your venue from the home screen by tapping the checkmark icon.");
        
    	Button btn = (Button) view.findViewById(R.id.release_notes_button);
    	btn.setOnClickListener(new View.OnClickListener() {     		
    		@Override
            public void onClick(View v) {
    			// Null check covers a click arriving after the fragment is detached from its
    			// activity.
    			if (getActivity() != null) getActivity().finish();
            }
        });
        
    	return view;
    }
    
    /**
     * Inflates with attachToRoot false so the parent's layout params apply, then adds the row
     * itself. The cast assumes the item layout's root is a LinearLayout.
     */
    public void addReleaseNoteItem(LayoutInflater inflater, LinearLayout parent, int iconRes, String title, String subtitle) {
    	LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.list_item_w_icon_title_subtitle_bold, parent, false);
    	
    	ImageView icon = (ImageView) itemLayout.findViewById(R.id.iconImageView);
    	icon.setImageResource(iconRes);
    	
    	TextView titleTxtView = (TextView) itemLayout.findViewById(R.id.titleTextView);
    	titleTxtView.setText(title);
    	
    	TextView subtitleTxtView = (TextView) itemLayout.findViewById(R.id.subtitleTextView);
    	subtitleTxtView.setText(subtitle);
    	
    	parent.addView(itemLayout);
    }
}
