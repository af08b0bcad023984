package me.prinedex.deluxertp.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes the one argument of /drtp: those of help, permissions and reload that start with what
 * is typed, ignoring case. Nothing is offered after it.
 */
public class DrtpTabCompletion implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            for (String arg : Arrays.asList("help", "permissions", "reload")) {
                if (arg.regionMatches(true, 0, args[0], 0, args[0].length())) {
                    completions.add(arg);
                }
            }
        }
        return completions;
    }

}
