// Stand-in for the part of the Android data binding build output that the runtime loads: the
// app-wide mapper, made of the app module's mapper and (through it) its dependencies.
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mimeza.voicetool.DataBinderMapperImpl());
    }
}
