// Written by hand in the form that view binding generates for fragment_expand_list.xml: without Gradle
// nothing generates it.
package in.velrito.antennatheory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.velrito.antennatheory.R;

/**
 * Gives typed access to fragment_expand_list, whose root is itself the RecyclerView, so both
 * fields name the same view.
 */
public final class FragmentExpandListBinding {
  private final RecyclerView rootView;

  public final RecyclerView recyclerView;

  private FragmentExpandListBinding(RecyclerView rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public RecyclerView getRoot() {
    return rootView;
  }

  public static FragmentExpandListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new view rather than the parent,
    // so the root stays the RecyclerView even when it is attached below.
    View root = inflater.inflate(R.layout.fragment_expand_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentExpandListBinding((RecyclerView) root, (RecyclerView) root);
  }
}
