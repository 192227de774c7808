/*
 * Forwards GL rendering-thread surface events to the native kernel. Surface creation and size
 * changes each call a static CWrapperKernel hook with no arguments, and onDrawFrame does nothing
 * here.
 */
package unnamed;

import android.opengl.GLSurfaceView;

import com.daldavel.wrapper.kernel.CWrapperKernel;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * KernelRenderer, GLSurfaceView.Renderer를 implements하여 GL Rendering Thread에서 호출하는 콜백 메소드들을 overriding 하도록 한다.
 *
 */
public class KernelRenderer implements GLSurfaceView.Renderer {
 
	@Override
	public void onDrawFrame(GL10 gl) {
		
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		CWrapperKernel.onRendererSurfaceChanged();	
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {		
		CWrapperKernel.onRendererSurfaceCreated();	
	}	
}
