package stream;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** A stage of a SortedList's pipeline: the items of its source, ordered by a comparator (stable). */
public class SortStage<T> {
    private final SortSource<T> source;
    private final Comparator<? super T> comparator;

    public SortStage(SortedList<T> list, SortSource<T> source, Comparator<? super T> comparator) {
        this.source = source;
        this.comparator = comparator;
    }

    List<T> apply() {
        List<T> items = new ArrayList<>();
        for (T item : source.source) items.add(item);
        items.sort(comparator);
        return items;
    }
}
