package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil instantiates: it merges the mappers of the
 * modules that have data-binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.renrovo.divaandroidlib.DataBinderMapperImpl());
  }
}
