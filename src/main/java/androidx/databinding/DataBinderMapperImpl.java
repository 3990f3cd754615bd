/*
 * Merges in the app module's own mapper at construction, so every layout lookup the merged mapper
 * handles reaches it.
 */
package androidx.databinding;

/**
 * The app's mapper, which the data-binding compiler normally generates: DataBindingUtil creates
 * it and finds each binding of the app's layouts through com.data.yjh.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.data.yjh.DataBinderMapperImpl());
    }
}
