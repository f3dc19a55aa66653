package androidx.databinding;

/**
 * DataBindingUtil creates this mapper by name; it merges the app module's mapper, which in turn
 * brings in the base adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the app module's mapper is added here; it brings in the base adapters mapper.
    addMapper(new com.cyralor.activity.DataBinderMapperImpl());
  }
}
