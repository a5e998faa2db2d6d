package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's mapper, and through it the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.gartedex.DataBinderMapperImpl());
    }
}
