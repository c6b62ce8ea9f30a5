/*
 * Abstract base that joins a list BaseAdapter with Filterable and adds no members.
 */
package app.cemetery.ui;

import android.widget.BaseAdapter;
import android.widget.Filterable;

public abstract class FilterableBaseAdapter<T> extends BaseAdapter implements Filterable {
}
