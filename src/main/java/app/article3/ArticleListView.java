/*
 * A ListView for section articles that makes computeVerticalScrollOffset public while returning
 * the superclass value.
 */
package app.article3;

import android.content.Context;
import android.widget.ListView;

public final class ArticleListView extends ListView {

  public ArticleListView(Context context) {
    super(context);
  }

  @Override
  public int computeVerticalScrollOffset() {

    return super.computeVerticalScrollOffset();
  }

}
