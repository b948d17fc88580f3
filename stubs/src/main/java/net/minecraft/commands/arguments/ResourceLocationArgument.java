// Stand-in for Minecraft's ResourceLocationArgument: a command argument that is an id.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;

public class ResourceLocationArgument {
    public static ArgumentType<ResourceLocation> m_106984_() {
        return text -> {
            ResourceLocation id = ResourceLocation.m_135820_(text);
            if (id == null)
                throw new CommandSyntaxException("Invalid ID: " + text);
            return id;
        };
    }

    public static ResourceLocation m_107011_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }
}
