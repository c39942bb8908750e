/*
 * The mapper DataBindingUtil creates at class load. It merges the mappers of every module that
 * has data binding layouts; this app has one, com.alvalix.smart.DataBinderMapperImpl, which maps
 * the app's layout ids to their concrete binding classes.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alvalix.smart.DataBinderMapperImpl());
  }
}
