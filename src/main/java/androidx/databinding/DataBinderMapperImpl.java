package androidx.databinding;

/**
 * What the data binding compiler generates for the app: DataBindingUtil creates this class by
 * name and it hands the lookups to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ca.drasavik.admin.kuaicheuser.DataBinderMapperImpl());
    }
}
