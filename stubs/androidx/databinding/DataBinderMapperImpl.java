// Replacement of Android data binding's runtime (androidx.databinding:databinding-runtime, not served): the
// app-level mapper that the data binding compiler generates, joining the app module's mapper.
package androidx.databinding;

/**
 * The mapper DataBindingUtil uses: the app's com.almera.dms.DataBinderMapperImpl and its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.almera.dms.DataBinderMapperImpl());
    }
}
