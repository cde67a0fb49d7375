package androidx.databinding;

/**
 * The app-wide mapper DataBindingUtil loads by this name: it merges the app's mapper, which in
 * turn brings in the account SDK's and the base adapters' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.android.netgeargenie.DataBinderMapperImpl());
    }
}
