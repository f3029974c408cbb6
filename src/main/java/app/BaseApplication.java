package app;

import android.app.Application;

import com.e.quizapp.MyApp;

public abstract class BaseApplication extends Application implements f.a.b.b_2 {
	public final f.a.a.c.c.d_2 componentHolder = new f.a.a.c.c.d_2(new f.a.a.c.c.e_2() {

		@Override
		public Object a() {
			// The component is built from the holder callback with a module wrapping this
			// application as its context.
			return AppComponent.builder().setModule(new f.a.a.c.d.a(BaseApplication.this)).build();
		}

	});

	@Override
	public final Object j() {
		return this.componentHolder.j();
	}

	@Override
	public void onCreate() {
		((AppInjector) this.componentHolder.j()).inject((MyApp) this);
		super.onCreate();
	}

}
