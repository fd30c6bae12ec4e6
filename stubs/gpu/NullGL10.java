// Stand-in for the phone's GPU: a GL10 whose every call does nothing and answers 0, false or null.
// The start and the tests hand it to the renderer in place of the GL thread's own.
package gpu;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class NullGL10
{
    public static GL10 create()
    {
        return (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, new InvocationHandler()
        {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args)
            {
                Class<?> type = method.getReturnType();
                if (type == boolean.class)
                    return false;
                return type == int.class ? (Object)0 : null;
            }
        });
    }
}
