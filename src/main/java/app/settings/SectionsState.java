/*
 * Result type for a list of sections: either the shared empty value or a success that wraps the
 * sections.
 */
package app.settings;

import androidx.annotation.NonNull;

import com.gartedex.core.data.inventory.Section;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import api.response.AppInfo;

public abstract class SectionsState {

  public SectionsState() {
  }

  public SectionsState(DefaultConstructorMarker marker) {
  }

  /**
   * Defines no equals, so instances compare by identity; test with instanceof or against EMPTY.
   */
  public static final class EmptyState extends SectionsState {

    public static final EmptyState EMPTY = new EmptyState();

    public EmptyState() {
      super(null);
    }
  }

  public static final class SuccessState extends SectionsState {

    public final ArrayList<Section<AppInfo>> data;

    public SuccessState(ArrayList<Section<AppInfo>> data) {
      super(null);
      // Throws if data is null.
      Intrinsics.checkNotNullParameter(data, "data");
      this.data = data;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof SuccessState)) return false;
      SuccessState that = (SuccessState) o;
      // Compares the lists element by element in order, so two successes holding the same sections
      // in the same order are equal.
      return Intrinsics.areEqual(data, that.data);
    }

    @Override
    public int hashCode() {
      return data.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
      return "Success(data=" + data + ')';
    }
  }
}
