// Stand-in for Fabric Loader: a Java agent and Mixin service that weaves the mixins and runs the entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.*;

import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.*;

import net.fabricmc.api.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public final class LoaderAgent extends MixinServiceAbstract implements IGlobalPropertyService, IClassBytecodeProvider {
    private static IMixinTransformer transformer;
    private final Map<IPropertyKey, Object> properties = new HashMap<>();

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        JsonObject mod = new JsonParser().parse(new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"))).getAsJsonObject();
        MixinBootstrap.init();
        // It stands for the client, where client mixins apply.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        // Mixin selects the configs only on its move to the DEFAULT phase, which a launcher would make.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                String className = String.valueOf(name).replace('/', '.');
                // Only net.minecraft classes go through Mixin here, whereas Fabric Loader also
                // transforms the mod classes it loads.
                return className.startsWith("net.minecraft.") ? transformer.transformClassBytes(className, className, bytes) : null;
            }
        });
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main)).onInitialize();
        for (JsonElement client : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(client)).onInitializeClient();
    }

    /**
     * Each entrypoint is a plain class name built by its no-arg constructor; Fabric also accepts
     * an object form with an adapter, and member references such as Class::field.
     */
    private static Object create(JsonElement name) throws ReflectiveOperationException {return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();}

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
        super.offer(internal);
    }

    public String getName() {return "stand-in loader";}
    public boolean isValid() {return true;}
    public IClassProvider getClassProvider() {return null;}
    public IClassBytecodeProvider getBytecodeProvider() {return this;}
    public ITransformerProvider getTransformerProvider() {return null;}
    public IClassTracker getClassTracker() {return null;}
    public IMixinAuditTrail getAuditTrail() {return null;}
    public Collection<String> getPlatformAgents() {return List.of();}
    public IContainerHandle getPrimaryContainer() {return new ContainerHandleVirtual(getName());}
    public InputStream getResourceAsStream(String name) {return ClassLoader.getSystemResourceAsStream(name);}

    private record Key(String name) implements IPropertyKey {}
    public IPropertyKey resolveKey(String name) {return new Key(name);}
    public <T> T getProperty(IPropertyKey key) {return getProperty(key, null);}
    public void setProperty(IPropertyKey key, Object value) {properties.put(key, value);}
    public <T> T getProperty(IPropertyKey key, T defaultValue) {return (T) properties.getOrDefault(key, defaultValue);}
    public String getPropertyString(IPropertyKey key, String defaultValue) {return Objects.toString(properties.get(key), defaultValue);}

    public ClassNode getClassNode(String name) throws IOException {return getClassNode(name, true, 0);}
    public ClassNode getClassNode(String name, boolean transform) throws IOException {return getClassNode(name, transform, 0);}
    public ClassNode getClassNode(String name, boolean transform, int readerFlags) throws IOException {
        ClassNode node = new ClassNode();
        // The transform flag is ignored: the node always comes from the untransformed class file
        // on the system class path.
        new ClassReader(name).accept(node, readerFlags);
        return node;
    }
}
