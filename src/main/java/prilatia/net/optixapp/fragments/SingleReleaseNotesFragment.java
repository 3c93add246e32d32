/*
 * Shows one release note inside the fragment_single_release_notes layout: an icon, a title, and an
 * HTML detail with a tappable link, plus a button that closes the host activity. onCreateView
 * inflates the layout and calls addReleaseNoteItem once. That call fills fixed views instead of
 * adding rows, so calling it again would overwrite the same note.
 */
package prilatia.net.optixapp.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import prilatia.net.optixapp.R;

public class SingleReleaseNotesFragment extends GenericFragment {
	
	/**
	 * Public no-argument constructor kept so the framework can recreate the fragment.
	 */
	public SingleReleaseNotesFragment(){}
	
	public static SingleReleaseNotesFragment instance() {
		// static factory for this class.
		// Fragments must keep an empty constructor, so any
		// input parameters are passed through the arguments bundle.
		Bundle args = new Bundle();
		SingleReleaseNotesFragment fragment = new SingleReleaseNotesFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    	View view = inflater.inflate(R.layout.fragment_single_release_notes, container, false);
    	// The detail text holds an anchor tag, which Html.fromHtml turns into a link span when
    	// addReleaseNoteItem sets it.
    	addReleaseNoteItem(view, R.drawable.whats_new_july18, "A new and improved experience", 
    			"Your app has a fresh new look!<a href=\"https://support.helpdesk.example/hc/en-us/articles/360001719048-Introducing-an-enhanced-mobile-experience\">Learn more</a> about everything that’s been improved and check it out for yourself!");
        return view;
    }
    
    public void addReleaseNoteItem(View view, int iconRes, String title, String detail) {
    	ImageView icon = (ImageView) view.findViewById(R.id.release_notes_icon);
    	icon.setImageResource(iconRes);
    	
    	TextView titleTxtView = (TextView) view.findViewById(R.id.release_notes_title);
    	titleTxtView.setText(title);
    	
    	TextView detailTxtView = (TextView) view.findViewById(R.id.release_notes_detail);
    	// Without LinkMovementMethod the link span would render but taps on it would do nothing.
    	detailTxtView.setMovementMethod(LinkMovementMethod.getInstance()); //open web links
    	detailTxtView.setText(Html.fromHtml(detail));

    	// The close button is wired here rather than in onCreateView, so each call sets its
    	// listener again on the same button.
    	Button btn = (Button) view.findViewById(R.id.release_notes_button);
    	btn.setOnClickListener(new View.OnClickListener() {     		
    		@Override
            public void onClick(View v) {
    			// Null check covers a click arriving after the fragment is detached from its
    			// activity.
    			if (getActivity() != null) getActivity().finish();
            }
        });
    }
}
