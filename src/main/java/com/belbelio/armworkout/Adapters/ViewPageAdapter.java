/*
 * Supplies one ViewPager page per Array entry, showing the entry's name and its HTML description
 * in a WebView. instantiateItem inflates a page, adds it to the container and returns the view
 * itself as the page key; isViewFromObject matches on that key, and destroyItem removes the same
 * view. saveState returns null and restoreState does nothing, so this adapter keeps no page state
 * of its own.
 */
package com.belbelio.armworkout.Adapters;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belbelio.armworkout.Model.Array;
import com.belbelio.armworkout.R;

import java.util.ArrayList;

public class ViewPageAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Array> viewPagerList;

    public ViewPageAdapter(Context context, ArrayList<Array> viewPagerList) {
        this.context = context;
        this.viewPagerList = viewPagerList;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return viewPagerList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View v = inflater.inflate(R.layout.adapter_exercise, container, false);
        TextView title = v.findViewById(R.id.title);
        WebView description = v.findViewById(R.id.webView);

        title.setText(viewPagerList.get(position).getNAME());
        // DESC is inserted as raw HTML into a minimal document whose body text is white, so the
        // description is rendered as markup, not plain text.
        String text = "<html><head>"
                + "<style type=\"text/css\">body{color: #fff;}"
                + "</style></head>"
                + "<body>"
                + viewPagerList.get(position).getDESC()
                + "</body></html>";
        description.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
        // The transparent background lets the layout behind the page show through under the white
        // text.
        description.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        // The pager expects instantiateItem to attach the page itself, so the view is added here
        // before it is returned as the key.
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so a plain equality check
        // is enough.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
