package androidx.databinding;

/**
 * The root mapper that DataBindingUtil looks up by this name. It merges the app module's mapper,
 * which brings in the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.huawei.partner360phone.DataBinderMapperImpl());
  }
}
