package cc.mirifen.stubs.backend;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.regex.Pattern;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.RegexPatternTypeFilter;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

/**
 * The back-end stand-in: the mall, active, scrm, organization, qiyeweixin and apiinvoke services
 * and the cms-api implementation are not rebuilt. This registers one JDK proxy bean per service
 * interface found under {@code cc.mirifen} (the {@code *Interface}, {@code *Invoke}, {@code *Service},
 * {@code *Domain}, {@code *Context} types and the {@code cc.mirifen.cms.api} contracts), unless the
 * program already has a bean implementing it. All proxies share one {@link BackendStore}, filled at
 * start from {@code backend-seed.json}. A class in {@code cc.mirifen.stubs.backend.override} named
 * after an interface ({@code SysUserInterface} -> {@code SysUserInterfaceStandIn}) answers the calls
 * the generic rules cannot.
 */
@Component
public class BackendStandIn implements BeanDefinitionRegistryPostProcessor {

    static final String SEED = "backend-seed.json";
    /**
     * RegexPatternTypeFilter matches the whole class name, so the name must end in one of the
     * suffixes; cc.mirifen.cms types are left out except those under cc.mirifen.cms.api, and all
     * stubs types are left out.
     */
    private static final Pattern SERVICE = Pattern.compile(
            "cc\\.mirifen\\.(?!cms\\.(?!api\\.)|stubs\\.).*\\.[A-Za-z0-9]*(Interface|Invoke|Service|Domain|Context|Api|APi)");
    private static final String OVERRIDES = "cc.mirifen.stubs.backend.override.";

    private static BackendStore store;

    /** 共享的存储，首次使用时读入种子文件 */
    public static synchronized BackendStore store() {
        if (store == null) {
            store = new BackendStore();
            try (InputStream in = BackendStandIn.class.getClassLoader().getResourceAsStream(SEED)) {
                if (in != null) {
                    store.seed(in);
                }
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("cannot read " + SEED, e);
            }
        }
        return store;
    }

    @Override
    public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) throws BeansException {
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false) {
            @Override
            protected boolean isCandidateComponent(AnnotatedBeanDefinition definition) {
                // The scanner's default test rejects interfaces, so this override accepts only
                // top-level or static nested interfaces.
                return definition.getMetadata().isInterface() && definition.getMetadata().isIndependent();
            }
        };
        scanner.addIncludeFilter(new RegexPatternTypeFilter(SERVICE));
        ClassLoader loader = ClassUtils.getDefaultClassLoader();
        for (BeanDefinition candidate : scanner.findCandidateComponents("cc.mirifen")) {
            Class<?> type = ClassUtils.resolveClassName(candidate.getBeanClassName(), loader);
            if (type.isAnnotation() || implemented(registry, type, loader)) {
                continue;
            }
            RootBeanDefinition definition = new RootBeanDefinition(ProxyFactoryBean.class);
            definition.getConstructorArgumentValues().addGenericArgumentValue(type);
            // The bean is named after the interface's full name, and its factory reports a
            // singleton, so there is one proxy per interface.
            registry.registerBeanDefinition(type.getName(), definition);
        }
    }

    /** 程序自己已有实现该接口的 bean 时，不再注册替身 */
    private static boolean implemented(BeanDefinitionRegistry registry, Class<?> type, ClassLoader loader) {
        for (String name : registry.getBeanDefinitionNames()) {
            String className = registry.getBeanDefinition(name).getBeanClassName();
            if (className != null && ClassUtils.isPresent(className, loader)
                    && type.isAssignableFrom(ClassUtils.resolveClassName(className, loader))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
    }

    /** 为一个服务接口造出替身代理 */
    public static <T> T proxy(Class<T> type) {
        Object override = null;
        String overrideName = OVERRIDES + type.getSimpleName() + "StandIn";
        ClassLoader loader = type.getClassLoader();
        if (ClassUtils.isPresent(overrideName, loader)) {
            try {
                // An override class needs a public constructor that takes the shared BackendStore.
                override = ClassUtils.forName(overrideName, loader).getConstructor(BackendStore.class).newInstance(store());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + overrideName, e);
            }
        }
        return type.cast(Proxy.newProxyInstance(loader, new Class<?>[]{type}, new BackendInvocationHandler(type, store(), override)));
    }

    /** 按接口生成代理 bean */
    public static class ProxyFactoryBean<T> implements FactoryBean<T> {
        private final Class<T> type;

        public ProxyFactoryBean(Class<T> type) {
            this.type = type;
        }

        @Override
        public T getObject() {
            return proxy(type);
        }

        @Override
        public Class<?> getObjectType() {
            return type;
        }

        @Override
        public boolean isSingleton() {
            return true;
        }
    }
}
