/*
 * Renders SectionsState updates on the search-apps screen. On SuccessState it calls
 * setLoadingState and puts the first two sections of the data list into the selected and all-apps
 * section adapters. It then refreshes each section, hides any section whose items are empty and
 * shows the others, and scrolls the list back to the top. EmptyState only calls setLoadingState
 * with false, and any other state is ignored. Each adapter field it reads must already be set, or
 * it throws UninitializedPropertyAccessException naming that field.
 */
package app.ui.bririra;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProgressListBinding;
import app.settings.SectionsState;
import app.alretia.AlreTiaAdapter;
import app.ui.sections.SectionedAdapter;

import com.gartedex.ui.settings.ui.advanced.bririra.search.SearchAppsFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SearchAppsStateObserver implements Observer {
    /**
     * Fragment whose sectioned adapter, two section adapters and binding are read afresh on each
     * change.
     */
    public final SearchAppsFragment fragment;

    @Override
    public final void onChanged(Object value) {
        // Any other value type throws ClassCastException. A null state passes the cast but matches
        // neither instanceof check, so nothing happens.
        SectionsState state = (SectionsState) value;
        // Throws NullPointerException if the observer was built with a null fragment.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (state instanceof SectionsState.SuccessState) {
            // EmptyState passes false where this passes true.
            fragment.setLoadingState(true, null);
            // A null sectionedAdapter jumps to the throw at the end of this branch;
            // setLoadingState has already run by then.
            RecyclerView.Adapter adapter = fragment.sectionedAdapter;
            if (adapter != null) {
                // A full refresh goes out before the items change. Per-section refresh calls
                // follow after setItems.
                adapter.notifyDataSetChanged();
                // The list needs at least two entries, with index 0 as the selected section and
                // index 1 as all apps; a shorter list throws IndexOutOfBoundsException on the
                // missing index.
                ArrayList arrayList = ((SectionsState.SuccessState) state).data;
                // A null element passes the cast and then fails the check with a
                // NullPointerException.
                com.gartedex.core.data.inventory.Section selected = (com.gartedex.core.data.inventory.Section) arrayList.get(0);
                Intrinsics.checkNotNullExpressionValue(selected, "data[0]");
                com.gartedex.core.data.inventory.Section allApps = (com.gartedex.core.data.inventory.Section) arrayList.get(1);
                Intrinsics.checkNotNullExpressionValue(allApps, "data[1]");
                // The nested null checks run in order, and the first missing field throws from the
                // matching else at the bottom. Work done before that point stays done: for
                // example, if allAppsSection is null, selectedSection already holds the new items
                // when the exception naming allAppsSection is thrown.
                AlreTiaAdapter alreTiaAdapter = fragment.selectedSection;
                if (alreTiaAdapter != null) {
                    // The selected adapter gets data[0]'s items; the all-apps adapter gets
                    // data[1]'s items just below.
                    alreTiaAdapter.setItems(selected.getItems());
                    AlreTiaAdapter alreTiaAdapter2 = fragment.allAppsSection;
                    if (alreTiaAdapter2 != null) {
                        alreTiaAdapter2.setItems(allApps.getItems());
                        SectionedAdapter sectionedAdapter = fragment.sectionedAdapter;
                        if (sectionedAdapter != null) {
                            AlreTiaAdapter alreTiaAdapter3 = fragment.selectedSection;
                            if (alreTiaAdapter3 != null) {
                                // The sectioned adapter refreshes each section through its own
                                // notifier, the selected section first and then all apps.
                                sectionedAdapter.notifierFor(alreTiaAdapter3).refresh();
                                SectionedAdapter sectionedAdapter2 = fragment.sectionedAdapter;
                                if (sectionedAdapter2 != null) {
                                    AlreTiaAdapter alreTiaAdapter4 = fragment.allAppsSection;
                                    if (alreTiaAdapter4 != null) {
                                        sectionedAdapter2.notifierFor(alreTiaAdapter4).refresh();
                                        // Visibility follows the new content on every update. For
                                        // example, a selected section that was empty and hidden on
                                        // one update gets show called once a later update gives it
                                        // 3 items.
                                        if (selected.getItems().isEmpty()) {
                                            SectionedAdapter sectionedAdapter3 = fragment.sectionedAdapter;
                                            if (sectionedAdapter3 != null) {
                                                AlreTiaAdapter alreTiaAdapter5 = fragment.selectedSection;
                                                if (alreTiaAdapter5 != null) {
                                                    sectionedAdapter3.hide(alreTiaAdapter5);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("selectedSection");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("sectionedAdapter");
                                                throw null;
                                            }
                                        } else {
                                            SectionedAdapter sectionedAdapter4 = fragment.sectionedAdapter;
                                            if (sectionedAdapter4 != null) {
                                                AlreTiaAdapter alreTiaAdapter6 = fragment.selectedSection;
                                                if (alreTiaAdapter6 != null) {
                                                    sectionedAdapter4.show(alreTiaAdapter6);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("selectedSection");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("sectionedAdapter");
                                                throw null;
                                            }
                                        }
                                        // The all-apps section follows the same rule
                                        // independently, so both sections end up hidden when both
                                        // lists are empty.
                                        if (allApps.getItems().isEmpty()) {
                                            SectionedAdapter sectionedAdapter5 = fragment.sectionedAdapter;
                                            if (sectionedAdapter5 != null) {
                                                AlreTiaAdapter alreTiaAdapter7 = fragment.allAppsSection;
                                                if (alreTiaAdapter7 != null) {
                                                    sectionedAdapter5.hide(alreTiaAdapter7);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("allAppsSection");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("sectionedAdapter");
                                                throw null;
                                            }
                                        } else {
                                            SectionedAdapter sectionedAdapter6 = fragment.sectionedAdapter;
                                            if (sectionedAdapter6 != null) {
                                                AlreTiaAdapter alreTiaAdapter8 = fragment.allAppsSection;
                                                if (alreTiaAdapter8 != null) {
                                                    sectionedAdapter6.show(alreTiaAdapter8);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("allAppsSection");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("sectionedAdapter");
                                                throw null;
                                            }
                                        }
                                        // If the binding or its RecyclerView is null, only the
                                        // scroll is skipped; items and visibility have already
                                        // been updated.
                                        ProgressListBinding progressListBinding = fragment.getBinding();
                                        if (progressListBinding != null) {
                                            RecyclerView recyclerView = progressListBinding.recyclerView;
                                            if (recyclerView != null) {
                                                // Jumps to the top so the new results start at their
                                                // first row.
                                                recyclerView.scrollToPosition(0);
                                                return;
                                            }
                                            return;
                                        }
                                        return;
                                    }
                                    // The throws from here down are reached only when the field
                                    // named in the message is null at that step of the chain
                                    // above.
                                    Intrinsics.throwUninitializedPropertyAccessException("allAppsSection");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("sectionedAdapter");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("selectedSection");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("sectionedAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("allAppsSection");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("selectedSection");
                throw null;
            }
            // Reached when sectionedAdapter is null at the very first check, before any items are
            // set.
            Intrinsics.throwUninitializedPropertyAccessException("sectionedAdapter");
            throw null;
        } else if (state instanceof SectionsState.EmptyState) {
            // Empty results change only the loading state; the adapters keep whatever items they
            // had.
            fragment.setLoadingState(false, null);
        }
    }

    public SearchAppsStateObserver(SearchAppsFragment fragment) {
        this.fragment = fragment;
    }
}
