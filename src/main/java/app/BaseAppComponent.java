/*
 * Root component type: an AppInjector that can also build activity-retained components.
 */
package app;

public abstract class BaseAppComponent implements AppInjector, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
