package androidx.databinding;

/**
 * The merged mapper that {@link DataBindingUtil} instantiates by name. Normally generated per
 * app; absent from the databinding-runtime AAR. It chains the app's own mapper, which in turn
 * pulls in the databinding-adapters and base-module mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torletor.chatbot.DataBinderMapperImpl());
    }
}
