package stream;

import java.util.ArrayList;
import java.util.List;

/** The items of a source after the sort stages added to its pipeline; the last stage's order wins. */
public class SortedList<T> {
    public static class Pipeline {
        public final List<SortStage> stages = new ArrayList<>();
    }

    public final Pipeline pipeline = new Pipeline();
    private final Iterable<? extends T> source;

    public SortedList(Iterable<? extends T> source) {
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    public List<T> toList() {
        List<T> items = new ArrayList<>();
        for (T item : source) items.add(item);
        for (SortStage stage : pipeline.stages) items = stage.apply();
        return items;
    }
}
