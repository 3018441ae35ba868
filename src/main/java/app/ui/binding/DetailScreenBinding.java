/*
 * One view binding class serves many layouts. Each static bind method looks up, by resource ID,
 * the children a layout requires and wraps the root with a kind number that records which layout
 * it came from. Constructors store at most two child views in titleView and bodyView, plus extra
 * slots for kind 9, and the accessor methods map those generic slots back to concrete views
 * according to kind. Each bind method checks its required IDs in order and throws
 * NullPointerException naming the resource name of the first missing one; many checked views are
 * only verified and are not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

import sg.com.selsadex.android.card.views.components.GambitImageButton;
import sg.com.selsadex.android.card.views.components.GambitTextView;
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailWebView;
import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding implements ViewBinding {

  // Tells which of the layouts sharing this class the binding was made for
  public final int kind;

  public final ViewGroup root;

  /**
   * Generic slot whose meaning depends on kind; getWebView, getImageView, getSecondaryView and
   * getPrimaryView read it.
   */
  public final View titleView;

  /**
   * Second generic slot, null for kind 9 and read by getPdfView, getPrimaryView and
   * getSecondaryView.
   */
  public final View bodyView;

  /**
   * Picked when the root is typed only as ViewGroup, as in bindImages, bindPrice, bindToolbar,
   * bindActions and inflate, so the argument order is title then body.
   */
  public DetailScreenBinding(ViewGroup root, View titleView, View bodyView, int kind) {
    this.kind = kind;
    this.root = root;
    this.titleView = titleView;
    this.bodyView = bodyView;
  }

  // Takes the body view before the title view
  public DetailScreenBinding(ConstraintLayout root, View bodyView, View titleView, int kind) {
    // Overload resolution picks this one when the root is statically a ConstraintLayout, as in
    // bindArticle. Casting a ConstraintLayout to ViewGroup, as bindImages does, picks the
    // title-first constructor and so swaps which child lands in which slot.
    this.kind = kind;
    this.root = root;
    this.bodyView = bodyView;
    this.titleView = titleView;
  }

  /**
   * Fixes kind 4, putting the RecyclerView in titleView and the Group in bodyView.
   */
  public DetailScreenBinding(CoordinatorLayout root, RecyclerView titleView, Group bodyView, Toolbar toolbar) {
    this.kind = 4;
    this.root = root;
    this.titleView = titleView;
    this.bodyView = bodyView;
  }

  /** Kind 9, the e-paper detail screen: its app bar, buttons, pager, search row, page sheet and title. */
  public View appBarLayout;
  public View primaryButton;
  public View secondaryButton;
  /**
   * Typed as Object, so callers cast these three back to whatever was passed in.
   */
  public Object pagerContent;
  public Object searchContent;
  public Object sheetContent;

  /**
   * Sets kind 9, stores the title in titleView and leaves bodyView null, so getPdfView and
   * getPrimaryView return null for this kind.
   */
  public DetailScreenBinding(CoordinatorLayout root, View appBarLayout, View primaryButton, View secondaryButton,
      Object pagerContent, Object searchContent, Object sheetContent, View titleView) {
    this.kind = 9;
    this.root = root;
    this.titleView = titleView;
    this.bodyView = null;
    this.appBarLayout = appBarLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.pagerContent = pagerContent;
    this.searchContent = searchContent;
    this.sheetContent = sheetContent;
  }

  public CoordinatorLayout getCoordinatorLayout() {
    // The cast throws ClassCastException for kinds whose root is not a CoordinatorLayout, such as
    // the LinearLayout root of kind 2.
    return (CoordinatorLayout) root;
  }

  /** Kind 8, an e-paper page: the page's PDF view. */
  public View getPdfView() {
    return bodyView;
  }

  /** Kind 8, an e-paper page: the page's image view. */
  public View getImageView() {
    return titleView;
  }

  /** Kind 12, a downloaded edition's row: its date; kind 11, a page thumbnail: the shade over an unselected one. */
  public android.widget.TextView getSecondaryView() {
    // Every kind other than 11 reads titleView, and the cast throws ClassCastException if the
    // chosen slot is not a TextView.
    return (android.widget.TextView) (kind == 11 ? bodyView : titleView);
  }

  /** The view a page (kind 8, its PDF view) or a page thumbnail (kind 11, its image) is shown in. */
  public View getPrimaryView() {
    // Only kind 11 reads titleView; every other kind reads bodyView, including kind 9, where that
    // is null.
    return kind == 11 ? titleView : bodyView;
  }

  /** The article's web view (kind 13 keeps it in titleView). */
  public View getWebView() {
    return titleView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static DetailScreenBinding bindImages(View view) {
    // id tracks the ID being checked so that the exception names the first missing view: a missing
    // first image reports the first ID, and a missing second image reports the second.
    int id = 2131428928;
    ImageView headerImage = (ImageView) ViewBindings.findChildViewById(view, 2131428928);
    if (headerImage != null) {
      id = 2131428929;
      ImageView bodyImage = (ImageView) ViewBindings.findChildViewById(view, 2131428929);
      if (bodyImage != null) {
        // The cast to ViewGroup selects the title-first constructor, so the first image lands in
        // titleView and the second in bodyView, with kind 6.
        return new DetailScreenBinding((ViewGroup) (ConstraintLayout) view, headerImage, bodyImage, 6);
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DetailScreenBinding bindPrice(View view) {
    // Checks two text views, a button and a guideline, in that order; only the button is kept.
    int id = 2131427927;
    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427927) != null) {
      ConstraintLayout rootView = (ConstraintLayout) view;
      id = 2131427929;
      if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131427929) != null) {
        id = 2131427930;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, 2131427930);
        if (button != null) {
          id = 2131428074;
          if ((Guideline) ViewBindings.findChildViewById(view, 2131428074) != null) {
            // Passes the root itself as the title slot and the button as the body slot, with kind
            // 7.
            return new DetailScreenBinding((ViewGroup) rootView, rootView, button, 7);
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DetailScreenBinding bindArticle(View view) {
    // The labelled block lets failures in the outer chain reach one throw at the end that names
    // id. Failures inside the included header or footer instead throw at once with that child's
    // ID, resolved through the included view's resources.
    int id = 2131427455;
    missing:
    {
      if ((LinearLayout) ViewBindings.findChildViewById(view, 2131427455) != null) {
        id = 2131427549;
        if ((Barrier) ViewBindings.findChildViewById(view, 2131427549) != null) {
          id = 2131427859;
          if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131427859) != null) {
            id = 2131428050;
            View bannerView = ViewBindings.findChildViewById(view, 2131428050);
            if (bannerView != null) {
              id = 2131428235;
              if ((FlexboxLayout) ViewBindings.findChildViewById(view, 2131428235) != null) {
                id = 2131428278;
                View headerView = ViewBindings.findChildViewById(view, 2131428278);
                if (headerView != null) {
                  // Views of the included header are looked up inside it
                  int headerId = 2131428116;
                  if ((AppCompatImageButton) ViewBindings.findChildViewById(headerView, 2131428116) != null) {
                    headerId = 2131428970;
                    if ((AppCompatTextView) ViewBindings.findChildViewById(headerView, 2131428970) != null) {
                      ConstraintLayout headerLayout = (ConstraintLayout) headerView;
                      id = 2131428474;
                      ArticleDetailWebView webView =
                          (ArticleDetailWebView) ViewBindings.findChildViewById(view, 2131428474);
                      if (webView != null) {
                        id = 2131428679;
                        View footerView = ViewBindings.findChildViewById(view, 2131428679);
                        if (footerView != null) {
                          // Views of the included footer are looked up inside it
                          int footerId = 2131427612;
                          if ((AppCompatButton) ViewBindings.findChildViewById(footerView, 2131427612) != null) {
                            footerId = 2131427626;
                            if ((AppCompatButton) ViewBindings.findChildViewById(footerView, 2131427626) != null) {
                              footerId = 2131428682;
                              if ((AppCompatTextView) ViewBindings.findChildViewById(footerView, 2131428682) != null) {
                                footerId = 2131428683;
                                if ((AppCompatTextView) ViewBindings.findChildViewById(footerView, 2131428683) != null) {
                                  footerId = 2131428684;
                                  if ((AppCompatTextView) ViewBindings.findChildViewById(footerView, 2131428684) != null) {
                                    footerId = 2131428685;
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(footerView, 2131428685) != null) {
                                      ConstraintLayout footerLayout = (ConstraintLayout) footerView;
                                      id = 2131428680;
                                      if ((Group) ViewBindings.findChildViewById(view, 2131428680) != null) {
                                        id = 2131428741;
                                        if ((RecyclerView) ViewBindings.findChildViewById(view, 2131428741) != null) {
                                          // Kind 13 keeps the banner view in bodyView and the web
                                          // view in titleView, because the ConstraintLayout root
                                          // picks the body-first constructor.
                                          return new DetailScreenBinding((ConstraintLayout) view, bannerView, webView, 13);
                                        }
                                      }
                                      // Reached when the group or the RecyclerView is missing; id
                                      // then holds that view's ID for the final throw.
                                      break missing;
                                    }
                                  }
                                }
                              }
                            }
                          }
                          // A missing footer child, for example the third text view, leaves
                          // footerId at its ID and throws here without reaching the outer message.
                          String missingId = footerView.getResources().getResourceName(footerId);
                          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }
                      }
                      // Reached when the web view or the footer is missing, again with id naming
                      // that view.
                      break missing;
                    }
                  }
                  String missingId = headerView.getResources().getResourceName(headerId);
                  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
              }
            }
          }
        }
      }
    }
    // Reached when any view before the header is missing, or through either break missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DetailScreenBinding bindToolbar(View view) {
    int id = 2131427597;
    AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131427597);
    if (backButton != null) {
      id = 2131429013;
      GambitTextView titleText = (GambitTextView) ViewBindings.findChildViewById(view, 2131429013);
      if (titleText != null) {
        // The cast requires this layout's root to be a Toolbar. The back button becomes the title
        // slot and the title text the body slot, with kind 14.
        Toolbar toolbar = (Toolbar) view;
        return new DetailScreenBinding(toolbar, backButton, titleText, 14);
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DetailScreenBinding bindActions(View view) {
    int id = 2131428133;
    GambitImageButton firstButton = (GambitImageButton) ViewBindings.findChildViewById(view, 2131428133);
    if (firstButton != null) {
      id = 2131428141;
      GambitImageButton secondButton = (GambitImageButton) ViewBindings.findChildViewById(view, 2131428141);
      if (secondButton != null) {
        // Keeps both image buttons, the first in titleView and the second in bodyView, with kind
        // 2.
        return new DetailScreenBinding((LinearLayout) view, firstButton, secondButton, 2);
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DetailScreenBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Inflates without attaching to parent, so the caller must add the root itself; parent still
    // supplies the layout params during inflation.
    View item = inflater.inflate(2131624231, parent, false);
    int id = 2131429071;
    MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(item, 2131429071);
    if (textView != null) {
      id = 2131429072;
      View secondView = ViewBindings.findChildViewById(item, 2131429072);
      if (secondView != null) {
        // Kind 0, with the text view in titleView and the second view in bodyView.
        return new DetailScreenBinding((ViewGroup) (ConstraintLayout) item, textView, secondView, 0);
      }
    }
    String missingId = item.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
