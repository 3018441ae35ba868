/*
 * Feeds an expandable list with an issue's sections as groups and each section's articles as
 * children, reading both from the Issue2 passed in. Group rows get a gradient background from the
 * section color and an upper-cased name. Child rows show the teaser text, an optional subhead and,
 * when showImages is set, an image decoded from the issue's object file. The row whose article id
 * equals selectedId gets the selected background and, when the section color parses to non-zero,
 * text in that color; callers change selectedId and then call notifyDataSetChanged to redraw.
 */
package app.util5;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.article.Article;
import app.article.ArticleLayer;
import app.article.Issue2;

import com.valtalia.enews.settings.CCISettingsManager;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;
import java.util.Locale;

public final class ArticleListAdapter extends BaseExpandableListAdapter {
    public final Activity activity;
    public final Issue2 articles;
    public final boolean showImages;
    /**
     * Compared by equals against each child's article id, so null matches no row.
     */
    public String selectedId;

    public ArticleListAdapter(boolean showImages, Issue2 articles, Activity activity) {
        super();
        this.showImages = showImages;
        this.articles = articles;
        this.activity = activity;
    }

    /**
     * Pads values shorter than seven characters with zeros right after the first character, so
     * "#FFF" becomes "#0FFF", then "#00FFF", then "#000FFF" before parsing. Null, empty or
     * unparseable input returns the fixed fallback -16777216 instead of throwing.
     */
    public static int parseColorOrDefault(String text) {
        try {
            if (text != null && !text.isEmpty()) {
                if (text.length() < 7) {
                    StringBuffer numberBuffer = new StringBuffer(text);

                    while (numberBuffer.length() < 7) {
                        numberBuffer.insert(1, "0");
                    }

                    text = numberBuffer.toString();
                }

                return Color.parseColor(text);
            } else {
                return -16777216;
            }
        } catch (IllegalArgumentException ex) {
            return -16777216;
        }
    }

    public Object getChild(int groupPosition, int childPosition) {
        return ((ArticleLayer) this.articles.sections.get(groupPosition)).articles.get(childPosition);
    }

    /**
     * Uses the issue's total article count, not the section's. With 20 articles, group 2 child 3
     * gives 20 * 2 + 3 = 43.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return (long) (this.articles.articles.size() * groupPosition + childPosition);
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Object inflater = (Article) ((ArticleLayer) this.articles.sections.get(groupPosition)).articles.get(childPosition);
        LayoutInflater vi = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        // A new row is inflated on every call, and the incoming convertView is replaced.
        convertView = vi.inflate(2131623986, parent, false);
        ((TextView) convertView.findViewById(2131428081)).setText(((Article) inflater).teaserText);
        String subHead = ((Article) inflater).subHead;
        if (subHead != null && !subHead.isEmpty()) {
            // The subhead view sits in a stub and exists only after inflate(), so rows without a
            // subhead have no subhead TextView; the highlight code below checks for that.
            ViewStub albumId = (ViewStub) convertView.findViewById(2131427853);
            TextView imageFileName = (TextView) albumId.inflate().findViewById(2131427852);
            imageFileName.setText(subHead);
        }

        if (this.showImages) {
            String uid = ((Article) inflater).contextualRef;
            if (uid != null) {
                ViewStub albumId1 = (ViewStub) convertView.findViewById(2131428128);
                ImageView imageFileName1 = (ImageView) albumId1.inflate().findViewById(2131428113);
                convertView.invalidate();
                // The image is decoded synchronously, at full size, from the file the issue maps
                // this reference to.
                File imageFile = this.articles.getObjectFile(uid);
                Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(imageFile.getAbsolutePath());
                imageFileName1.setImageBitmap(bitmap);
            }
        }

        final String color = ((Article) inflater).layer.color;
        // A row is highlighted only when it matches selectedId and the parsed color is not 0.
        // Invalid colors still highlight, because the parser's fallback is non-zero.
        if (((Article) inflater).id.equals(this.selectedId) && parseColorOrDefault(color) != 0) {
            TextView imageFileName2 = (TextView) convertView.findViewById(2131427852);
            if (imageFileName2 != null) {
                imageFileName2.setTextColor(parseColorOrDefault(color));
            }

            ((TextView) convertView.findViewById(2131428081)).setTextColor(parseColorOrDefault(color));
        }

        // Selected and unselected rows use the configured background colors.
        final CCISettingsManager settingsManager = CCISettingsManager.INSTANCE;
        if (((Article) inflater).id.equals(this.selectedId)) {
            convertView.setBackgroundColor(settingsManager.getSettings().selectedRowColor);
        } else {
            convertView.setBackgroundColor(settingsManager.getSettings().rowColor);
        }

        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return ((ArticleLayer) this.articles.sections.get(groupPosition)).articles.size();
    }

    public Object getGroup(int groupPosition) {
        return this.articles.sections.get(groupPosition);
    }

    public int getGroupCount() {
        return this.articles.sections.size();
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ArticleLayer section = (ArticleLayer) this.articles.sections.get(groupPosition);
        LayoutInflater vi = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        // Group rows are also inflated fresh on every call.
        View view = vi.inflate(2131623984, parent, false);
        int color = parseColorOrDefault(section.color);
        // The gradient runs top to bottom, from the section color plus a fixed int offset to the
        // plain section color, over a ColorDrawable(-1) base. With a null or bad color, both stops
        // come from the parser's fallback.
        int[] colors = new int[]{-1308622848 + color, color};
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradient.setDither(true);
        Drawable[] arrayOfDrawable = new Drawable[]{new ColorDrawable(-1), gradient};
        view.setBackground(new LayerDrawable(arrayOfDrawable));
        TextView groupName = (TextView) view.findViewById(2131428960);
        String sectionName = section.name;
        groupName.setText(sectionName.toUpperCase(Locale.getDefault()));
        // The expand/collapse icon is set only in image mode, and only when the inflated layout
        // contains the indicator view.
        if (this.showImages) {
            if (isExpanded) {
                if (view.findViewById(2131428121) != null) {
                    ImageView GroupIndicatorImage = (ImageView) view.findViewById(2131428121);
                    GroupIndicatorImage.setImageResource(2131231747);
                }
            } else if (view.findViewById(2131428121) != null) {
                ImageView GroupIndicatorImage1 = (ImageView) view.findViewById(2131428121);
                GroupIndicatorImage1.setImageResource(2131231746);
            }

        }

        return view;
    }

    /**
     * Group ids are positions and child ids are derived from positions, so they stay stable only
     * while the section and article lists are unchanged.
     */
    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
